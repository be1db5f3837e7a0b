/*
 * Reads back lists stored with Java serialization: DirectoryInspector turns a period and a series
 * index into a file path, and DataBakingManager deserializes the file at that path. A missing file
 * or any read or cast failure gives a new empty list, so callers see no data rather than an error.
 */
package com.evmeto.note.track.blood.pressure.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

//Serves the records and chart entries baked, as serialized lists, under the app's files directory.
public class DataBaker {
    public static class DataBakingManager<T> {
        @SuppressWarnings("unchecked")
        public List<T> dataServe(String filePath) {
            if (!new File(filePath).exists()) {
                return new ArrayList<>();
            }
            try (ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(filePath))) {
                // The cast checks only that the object is a List; a wrong element type surfaces
                // later as a ClassCastException wherever an element is used.
                return (List<T>) objectInputStream.readObject();
            } catch (Exception e) {
                Log.i("MediNoteLog", "Error");
                return new ArrayList<>();
            }
        }
    }

    public static class DirectoryInspector {
        //period: 1 daily, 2 weekly. series: 0 records, 1 systolic, 2 pulse, 3 diastolic entries.
        private static final String[] PERIODS = {"", "daily", "weekly"};
        private static final String[] SERIES = {"records", "systolic", "pulse", "diastolic"};

        public static String getFilePath(Context context, int period, int series) {
            // Period 2 with series 3 gives filesDir/weekly_diastolic.ser; an index past either
            // array throws ArrayIndexOutOfBoundsException.
            return new File(context.getFilesDir(), PERIODS[period] + "_" + SERIES[series] + ".ser").getPath();
        }
    }
}
