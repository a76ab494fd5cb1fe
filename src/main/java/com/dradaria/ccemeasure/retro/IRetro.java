/*
 * Declares the Retrofit endpoints the app calls: multipart uploads of form data and images, body
 * posts for surveys, drying weights and registration, and GET lookups for crops, seasons, years,
 * districts, talukas, villages, survey data and version settings. Paths are relative to the base
 * URL of the Retrofit instance. The generic ResponseBody used here is not imported, so it resolves
 * to a type in this package and not to the OkHttp class.
 */
package com.dradaria.ccemeasure.retro;

import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.model.CCEReceive;
import com.dradaria.ccemeasure.model.CCESeason;
import com.dradaria.ccemeasure.model.CCESend;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.model.District;
import com.dradaria.ccemeasure.model.DryWeight;
import com.dradaria.ccemeasure.model.DryWeightResponse;
import com.dradaria.ccemeasure.model.Organization;
import com.dradaria.ccemeasure.model.Survey;
import com.dradaria.ccemeasure.model.SurveyDataAfterDryWeight;
import com.dradaria.ccemeasure.model.SurveyDataBeforeDryWeight;
import com.dradaria.ccemeasure.model.SurveyResponse;
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.model.TalukaDistrict;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.model.UserRegistration;
import com.dradaria.ccemeasure.model.VersionConfig;
import com.dradaria.ccemeasure.model.Village;
import com.dradaria.ccemeasure.model.Year;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface IRetro {
    /**
     * Each multipart call sends a "param1" part plus one part for each map entry, with the map key
     * as the part name.
     */
    @Multipart
    @POST("files/formone")
    Call<ResponseBody> formOne(
            @Part("param1") RequestBody params,
            @PartMap Map<String, RequestBody> map
    );

    @Multipart
    @POST("files/formtwo")
    Call<ResponseBody> formTwo(
            @Part("param1") RequestBody params,
            @PartMap Map<String, RequestBody> map
    );

    @Multipart
    @POST("files/formthree")
    Call<ResponseBody> formThree(
            @Part("param1") RequestBody params,
            @PartMap Map<String, RequestBody> map
    );

    /**
     * These lookups without parameters decode the reply straight into a list, without the
     * ResponseBody wrapper.
     */
    @GET("cropsservices/getAllCrops")
    Call<List<Crop>> getCrops();

    @GET("cropsservices/getseasonlist")
    Call<List<CCESeason>> getSeasonList();

    @GET("cropsservices/getyearlist")
    Call<List<Year>> getYearList();

    @GET("cropsservices/getDistricts")
    Call<List<District>> getDistricts();

    /**
     * If an Integer argument is null, Retrofit leaves that query parameter out of the URL.
     */
    @GET("cropsservices/getDistrictByUser")
    Call<List<District>> getDistrictByUser(@Query("user_name") String user_name, @Query("language_id") Integer languageId);

    @GET("cropsservices/getTaluksByDistricts")
    Call<List<TalukaDistrict>> getTalukaByDistrict(@Query("district") Integer district);

    @GET("cropsservices/getTaluksByDistrictAndUser")
    Call<List<Taluka>> getTaluksByDistrictAndUser(@Query("user_name") String user_name, @Query("district_id") Integer district_id, @Query("language_id") Integer languageId);

    @GET("cropsservices/getVillagesByTalukAndDistrictAndUser")
    Call<List<Village>> getVillagesByTalukAndDistrictAndUser(@Query("user_name") String user_name, @Query("district_id") Integer district_id, @Query("taluk_id") Integer taluk_id, @Query("language_id") Integer languageId);

    /**
     * The DryWeight object becomes the request body through the converter of the Retrofit
     * instance, and the reply holds a DryWeightResponse inside the wrapper.
     */
    @POST("files/addDryingWeight")
    Call<ResponseBody<DryWeightResponse>> addDryingWeight(
            @Body DryWeight dryWeight
    );

    @Multipart
    @POST("files/addFieldImages")
    Call<ResponseBody> fieldImage(
            @Part("param1") RequestBody params,
            @PartMap Map<String, RequestBody> map
    );

    @GET("service/getlogin")
    Call<ResponseBody<User>> login(
            @Query("contact_no") String contact_no, @Query("password") String password, @Query("latitude") String latitude, @Query("longitude") String longitude
    );

    /**
     * Unlike login, the reply carries a list of User, the shape that AppPreference.setUser stores.
     */
    @GET("service/getloginv2")
    Call<ResponseBody<ArrayList<User>>> loginV2(
            @Query("contact_no") String contact_no, @Query("password") String password, @Query("latitude") String latitude, @Query("longitude") String longitude
    );

    @GET("service/getccedata")
    Call<List<Survey>> getCCEData(
            @Query("user_name") String user_name
    );

    /**
     * The next two methods call this same path. The type value picks the data set, and each
     * declaration decodes the reply into its own model list.
     */
    @GET("service/getccedatatypewise")
    Call<ResponseBody<List<CCEReceive>>> syncSurveyData(
            @Query("user_id") int userId, @Query("type") int i
    );

    @GET("service/getccedatatypewise")
    Call<ResponseBody<List<SurveyDataBeforeDryWeight>>> getSurveyDataBeforeDryWeight(@Query("user_id") int userId, @Query("type") int i);

    @GET("service/getccedatatypewise")
    Call<ResponseBody<List<SurveyDataAfterDryWeight>>> getSurveyDataAfterDryWeight(@Query("user_id") int userId, @Query("type") int i);

    @GET("service/getccedrying")
    Call<List<CCEDrying>> getCCEDryWeight(
            @Query("user_name") String user_name
    );

    /**
     * Survey data goes to the addccedatav2 path as the request body, and the answer is a
     * SurveyResponse inside the wrapper.
     */
    @POST("files/addccedatav2")
    Call<ResponseBody<SurveyResponse>> addCCESurvey(@Body CCESend data);

    /**
     * Sends a UserRegistration and gets the same type back inside the wrapper.
     */
    @POST("service/createuser")
    Call<ResponseBody<UserRegistration>> createUser(
        @Body UserRegistration data
    );

    @GET("service/getOrganizationDesignation")
    Call<List<Organization>> getOrganization();

    /**
     * Returns the version settings as a list inside the wrapper.
     */
    @GET("files/getmobileversion")
    Call<ResponseBody<List<VersionConfig>>> getVersionConfig();
}
