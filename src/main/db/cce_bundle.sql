-- The bundle database the app copies from its assets (assets/cce_bundle.db). tools/android-resources.sh
-- builds it with sqlite3 from this file. The CREATE statements are those of database/table/*.CREATE.
-- Names live in c_language_data_master (data_type_id: 1 district, 2 taluka, 3 village, 5 season,
-- 9 village panchayat, 10 crop; language_id 1 English, 2 Gujarati).
PRAGMA user_version = 1;

-- TableCCEPlotSize
CREATE TABLE cce_plot_size (plot_size_id INTEGER PRIMARY KEY AUTOINCREMENT,crop_id INTEGER,plot_size INTEGER,is_active INTEGER );
-- TableCropMaster
CREATE TABLE cce_crop_details (crop_id INTEGER PRIMARY KEY AUTOINCREMENT,crop_name TEXT,crop_season_id INTEGER,color TEXT );
-- TableCropSamplingCount
CREATE TABLE CropSamplingCount (SamplingCountId INTEGER PRIMARY KEY AUTOINCREMENT,CropId INTEGER,Counts INTEGER,is_active INTEGER );
-- TableDistrictMaster
CREATE TABLE c_district_Master (d_id INTEGER PRIMARY KEY AUTOINCREMENT,d_name TEXT,created_on TEXT,s_state_id INTEGER,is_active INTEGER );
-- TableLanguageDataMaster
CREATE TABLE c_language_data_master (ld_id INTEGER PRIMARY KEY AUTOINCREMENT,general_id INTEGER,name TEXT,data_type_id INTEGER,is_active INTEGER,language_id INTEGER );
-- TableOrganizationMaster
CREATE TABLE Organization (od_id INTEGER PRIMARY KEY AUTOINCREMENT,organization INTEGER,designation TEXT );
-- TableSeasonMaster
CREATE TABLE season (crop_season_id INTEGER PRIMARY KEY AUTOINCREMENT,crop_season_name TEXT );
-- TableTalukaMaster
CREATE TABLE c_taluk_Master (t_id INTEGER PRIMARY KEY AUTOINCREMENT,t_name TEXT,create_on TEXT,is_active INTEGER,t_district_id INTEGER );
-- TableVillageMaster
CREATE TABLE c_village_Master (v_id INTEGER PRIMARY KEY AUTOINCREMENT,v_name TEXT,created_on TEXT,is_active INTEGER,v_district_id INTEGER,v_taluk_id INTEGER,v_gp_id INTEGER );
-- TableVillagePanchayatMaster
CREATE TABLE c_village_panchayat_Master (v_id INTEGER PRIMARY KEY AUTOINCREMENT,v_name TEXT,is_active INTEGER,v_district_id INTEGER,v_taluk_id INTEGER );
-- TableYearMaster
CREATE TABLE Year (id INTEGER PRIMARY KEY AUTOINCREMENT,year INTEGER,is_active INTEGER,created_on TEXT );

INSERT INTO Year (id, year, is_active, created_on) VALUES
    (1, 2025, 1, '2025-01-01'),
    (2, 2026, 1, '2026-01-01');

INSERT INTO season (crop_season_id, crop_season_name) VALUES
    (1, 'Kharif'),
    (2, 'Rabi');

-- Crop 16 is banana, whose plot size is typed in freely.
INSERT INTO cce_crop_details (crop_id, crop_name, crop_season_id, color) VALUES
    (1, 'Groundnut', 1, '#8D6E63'),
    (2, 'Cotton', 1, '#ECEFF1'),
    (3, 'Wheat', 2, '#FBC02D'),
    (4, 'Gram', 2, '#A1887F'),
    (16, 'Banana', 1, '#FFEB3B');

-- Wheat takes two wet-weight samples.
INSERT INTO CropSamplingCount (SamplingCountId, CropId, Counts, is_active) VALUES
    (1, 3, 2, 1);

-- Groundnut takes the larger plot.
INSERT INTO cce_plot_size (plot_size_id, crop_id, plot_size, is_active) VALUES
    (1, 1, 50, 1);

INSERT INTO Organization (od_id, organization, designation) VALUES
    (1, 'Agriculture Department', 'Agriculture Officer'),
    (2, 'Insurance Company', 'Field Surveyor');

INSERT INTO c_district_Master (d_id, d_name, created_on, s_state_id, is_active) VALUES
    (1, 'Ahmedabad', '2025-01-01', 1, 1),
    (2, 'Anand', '2025-01-01', 1, 1);

INSERT INTO c_taluk_Master (t_id, t_name, create_on, is_active, t_district_id) VALUES
    (1, 'Daskroi', '2025-01-01', 1, 1),
    (2, 'Sanand', '2025-01-01', 1, 1),
    (3, 'Borsad', '2025-01-01', 1, 2),
    (4, 'Petlad', '2025-01-01', 1, 2);

INSERT INTO c_village_panchayat_Master (v_id, v_name, is_active, v_district_id, v_taluk_id) VALUES
    (1, 'Bareja', 1, 1, 1),
    (2, 'Kuha', 1, 1, 1),
    (3, 'Changodar', 1, 1, 2),
    (4, 'Moraiya', 1, 1, 2),
    (5, 'Bochasan', 1, 2, 3),
    (6, 'Virsad', 1, 2, 3),
    (7, 'Sojitra', 1, 2, 4),
    (8, 'Palaj', 1, 2, 4),
    (9, 'Dharmaj', 1, 2, 4);

INSERT INTO c_village_Master (v_id, v_name, created_on, is_active, v_district_id, v_taluk_id, v_gp_id) VALUES
    (1, 'Bareja', '2025-01-01', 1, 1, 1, 1),
    (2, 'Kuha', '2025-01-01', 1, 1, 1, 2),
    (3, 'Changodar', '2025-01-01', 1, 1, 2, 3),
    (4, 'Moraiya', '2025-01-01', 1, 1, 2, 4),
    (5, 'Bochasan', '2025-01-01', 1, 2, 3, 5),
    (6, 'Virsad', '2025-01-01', 1, 2, 3, 6),
    (7, 'Sojitra', '2025-01-01', 1, 2, 4, 7),
    (8, 'Palaj', '2025-01-01', 1, 2, 4, 8);

INSERT INTO c_language_data_master (general_id, name, data_type_id, is_active, language_id) VALUES
    (1, 'Ahmedabad', 1, 1, 1),
    (1, 'અમદાવાદ', 1, 1, 2),
    (2, 'Anand', 1, 1, 1),
    (2, 'આણંદ', 1, 1, 2),
    (1, 'Daskroi', 2, 1, 1),
    (1, 'દસક્રોઈ', 2, 1, 2),
    (2, 'Sanand', 2, 1, 1),
    (2, 'સાણંદ', 2, 1, 2),
    (3, 'Borsad', 2, 1, 1),
    (3, 'બોરસદ', 2, 1, 2),
    (4, 'Petlad', 2, 1, 1),
    (4, 'પેટલાદ', 2, 1, 2),
    (1, 'Kharif', 5, 1, 1),
    (1, 'ખરીફ', 5, 1, 2),
    (2, 'Rabi', 5, 1, 1),
    (2, 'રવી', 5, 1, 2),
    (1, 'Groundnut', 10, 1, 1),
    (1, 'મગફળી', 10, 1, 2),
    (2, 'Cotton', 10, 1, 1),
    (2, 'કપાસ', 10, 1, 2),
    (3, 'Wheat', 10, 1, 1),
    (3, 'ઘઉં', 10, 1, 2),
    (4, 'Gram', 10, 1, 1),
    (4, 'ચણા', 10, 1, 2),
    (16, 'Banana', 10, 1, 1),
    (16, 'કેળ', 10, 1, 2),
    (1, 'Bareja', 9, 1, 1),
    (1, 'બારેજા', 9, 1, 2),
    (2, 'Kuha', 9, 1, 1),
    (2, 'કુહા', 9, 1, 2),
    (3, 'Changodar', 9, 1, 1),
    (3, 'ચાંગોદર', 9, 1, 2),
    (4, 'Moraiya', 9, 1, 1),
    (4, 'મોરૈયા', 9, 1, 2),
    (5, 'Bochasan', 9, 1, 1),
    (5, 'બોચાસણ', 9, 1, 2),
    (6, 'Virsad', 9, 1, 1),
    (6, 'વીરસદ', 9, 1, 2),
    (7, 'Sojitra', 9, 1, 1),
    (7, 'સોજીત્રા', 9, 1, 2),
    (8, 'Palaj', 9, 1, 1),
    (8, 'પળાજ', 9, 1, 2),
    (9, 'Dharmaj', 9, 1, 1),
    (9, 'ધર્મજ', 9, 1, 2),
    (1, 'Bareja', 3, 1, 1),
    (1, 'બારેજા', 3, 1, 2),
    (2, 'Kuha', 3, 1, 1),
    (2, 'કુહા', 3, 1, 2),
    (3, 'Changodar', 3, 1, 1),
    (3, 'ચાંગોદર', 3, 1, 2),
    (4, 'Moraiya', 3, 1, 1),
    (4, 'મોરૈયા', 3, 1, 2),
    (5, 'Bochasan', 3, 1, 1),
    (5, 'બોચાસણ', 3, 1, 2),
    (6, 'Virsad', 3, 1, 1),
    (6, 'વીરસદ', 3, 1, 2),
    (7, 'Sojitra', 3, 1, 1),
    (7, 'સોજીત્રા', 3, 1, 2),
    (8, 'Palaj', 3, 1, 1),
    (8, 'પળાજ', 3, 1, 2);
