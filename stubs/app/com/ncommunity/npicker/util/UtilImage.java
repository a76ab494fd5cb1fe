/*
 * Stand-in for the npicker image picker library, which no registry here serves: only the members
 * the app calls.
 */
package com.ncommunity.npicker.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class UtilImage {

    private UtilImage() {
    }

    /**
     * Copies each picked file into a folder for the session inside the app's files dir and returns
     * the new absolute paths; a path already inside the app's files dir is kept as it is.
     */
    public static List<String> moveToInternalSession(Context context, List<String> paths, String sessionId) {
        List<String> moved = new ArrayList<>();
        String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
        File session = new File(context.getFilesDir(), sessionId);
        for (String path : paths) {
            if (path.startsWith(filesDir)) {
                moved.add(path);
                continue;
            }
            File source = new File(path);
            File target = new File(session, source.getName());
            try {
                session.mkdirs();
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                moved.add(target.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return moved;
    }
}
