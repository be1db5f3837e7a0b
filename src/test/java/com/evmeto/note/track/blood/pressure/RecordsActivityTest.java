/*
 * Feeds the records screens serialized files and checks what they show. bake writes one object per
 * file at the path DataBaker.DirectoryInspector gives for a period and series number.
 * checkBakedRecords bakes series 0 as reading rows and series 1 to 3 as chart points, opens the
 * screen from home and waits for loading to end. It then checks the three chart lines, the two
 * list rows and the back button. The last test bakes an unreadable file instead and expects the
 * empty banner to stay and the chart to have no data.
 */
package com.evmeto.note.track.blood.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.note.track.blood.pressure.model.DataBaker;
import com.evmeto.note.track.blood.pressure.model.TimeViceAnalyseDTO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.pulse.note.track.blood.pressure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {
    private static void bake(int period, int series, Serializable list) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses Java serialization, so each baked value must be Serializable, and the file is
        // closed before any screen opens.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(DataBaker.DirectoryInspector.getFilePath(context, period, series)))) {
            out.writeObject(list);
        }
    }

    //bakes two readings for the period, opens its screen from home and checks chart, list, banner and back.
    private static void checkBakedRecords(int period, int buttonId, Class<? extends Activity> screen, int chartId, int bannerId, int listId, int backId) throws Exception {
        // Each row holds a time and three numbers; the second row is expected to show as "135/85
        // mmHg  75 bpm".
        bake(period, 0, new ArrayList<>(Arrays.asList(new TimeViceAnalyseDTO("08:00", 120, 80, 70), new TimeViceAnalyseDTO("20:00", 135, 85, 75))));
        bake(period, 1, new ArrayList<>(Arrays.asList(new Entry(0f, 120f), new Entry(1f, 135f))));
        bake(period, 2, new ArrayList<>(Arrays.asList(new Entry(0f, 70f), new Entry(1f, 75f))));
        bake(period, 3, new ArrayList<>(Arrays.asList(new Entry(0f, 80f), new Entry(1f, 85f))));
        Activity activity = Screens.openFromHome(buttonId, screen);
        View banner = activity.findViewById(bannerId);
        // The banner hides once results load. waitUntil gives up after about five seconds even if
        // it never hides, and the asserts below then fail.
        Screens.waitUntil(() -> banner.getVisibility() == View.GONE);

        List<LineDataSet> dataSets = ((LineChart) activity.findViewById(chartId)).getData().getDataSets();
        // Series 1 to 3 become data sets 0 to 2 in baked order, so their second points read 135,
        // 75 and 85.
        assertEquals(3, dataSets.size());
        assertEquals(135f, dataSets.get(0).getValues().get(1).getY(), 0f);
        assertEquals(75f, dataSets.get(1).getValues().get(1).getY(), 0f);
        assertEquals(85f, dataSets.get(2).getValues().get(1).getY(), 0f);

        RecyclerView list = activity.findViewById(listId);
        Screens.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // Rows keep baked order, so child 1 is the 20:00 reading.
        assertEquals("20:00", ((TextView) list.getChildAt(1).findViewById(R.id.timeViceAnalyseTextViewTime)).getText().toString());
        assertEquals("135/85 mmHg  75 bpm", ((TextView) list.getChildAt(1).findViewById(R.id.timeViceAnalyseTextViewValues)).getText().toString());

        Screens.startedFrom(activity, backId, HomeActivity.class);
    }

    @Test
    public void dailyScreenShowsBakedRecords() throws Exception {
        checkBakedRecords(1, R.id.homeButtonDailyRecords, DailyRecordsActivity.class, R.id.dailyRecordsLineChart,
                R.id.dailyRecordsNoResultsTextView, R.id.dailyRecordsRecyclerViewAllRecords, R.id.dailyRecordsImageButtonBack);
    }

    @Test
    public void weeklyScreenShowsBakedRecords() throws Exception {
        checkBakedRecords(2, R.id.homeButtonWeeklyRecords, WeeklyRecordsActivity.class, R.id.weeklyRecordsLineChart,
                R.id.weeklyRecordsNoResultsTextView, R.id.weeklyRecordsRecyclerViewAllRecords, R.id.weeklyRecordsImageButtonBack);
    }

    @Test
    public void nothingReadableBakedKeepsBannerAndBackStillOpensHome() throws Exception {
        // These are plain bytes rather than an object stream, so series 1 of period 1 cannot be
        // deserialized.
        try (FileOutputStream out = new FileOutputStream(DataBaker.DirectoryInspector.getFilePath(RuntimeEnvironment.getApplication(), 1, 1))) {
            out.write("not a baked list".getBytes());
        }
        DailyRecordsActivity daily = Screens.openFromHome(R.id.homeButtonDailyRecords, DailyRecordsActivity.class);
        View back = daily.findViewById(R.id.dailyRecordsImageButtonBack);
        // This waits on the back button's listener instead of the banner, because the banner stays
        // visible in this case.
        Screens.waitUntil(back::hasOnClickListeners);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.dailyRecordsNoResultsTextView).getVisibility());
        assertNull(((LineChart) daily.findViewById(R.id.dailyRecordsLineChart)).getData());
        Screens.startedFrom(daily, R.id.dailyRecordsImageButtonBack, HomeActivity.class);
    }
}
