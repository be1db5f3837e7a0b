/*
 * Shows the daily blood-pressure history: a line chart of systolic, pulse and diastolic series
 * above a scrolling list of daily records. onCreate sets the layout, then reads all four data sets
 * from storage on a background thread. It hands them to the UI thread, which builds the chart and
 * list only when data is present. The back button and the hardware back key both return to the
 * home activity via UiToolkitManager. The back button's listener is attached only after loading
 * finishes, so it does nothing until then.
 */
package com.evmeto.note.track.blood.pressure;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evmeto.note.track.blood.pressure.model.DataBaker;
import com.evmeto.note.track.blood.pressure.model.TimeViceAnalyseAdapter;
import com.evmeto.note.track.blood.pressure.model.UiToolkitManager;
import com.pulse.note.track.blood.pressure.R;

import java.util.ArrayList;
import java.util.List;

public class DailyRecordsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge lets the layout draw under the status and navigation bars, so the inset
        // listener below is what keeps content from being covered.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_daily_records);
        // Pads the root view by the current system-bar insets each time insets change, then
        // returns them unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        //Screen configuration
        UiToolkitManager.setStatusBarAndNavigationBarColor(this, R.color.primary_color_white, R.color.primary_color_white);

        //thread initialization for data baking
        new Thread(new Runnable() {
            @Override
            public void run() {
                //initialize data baking managers.
                DataBaker.DataBakingManager dailyRecordsDataManager = new DataBaker.DataBakingManager<>();
                // One typed manager is reused for all three chart series; each dataServe call
                // reads a separate file path, so the calls do not share results.
                DataBaker.DataBakingManager<Entry> dailyRecordsEntryManager = new DataBaker.DataBakingManager<>();

                //data loading, blood pressure daily records.
                List dailyRecordsDTOList = dailyRecordsDataManager.dataServe(DataBaker.DirectoryInspector.getFilePath(DailyRecordsActivity.this, 1, 0));

                //data load, line chart systolic values.
                List<Entry> dailyRecordsSysEntryList = dailyRecordsEntryManager.dataServe(DataBaker.DirectoryInspector.getFilePath(DailyRecordsActivity.this, 1, 1));

                //data load, line chart pulse values.
                List<Entry> dailyRecordsPulEntryList = dailyRecordsEntryManager.dataServe(DataBaker.DirectoryInspector.getFilePath(DailyRecordsActivity.this, 1, 2));

                //data load, line chart diastolic values.
                List<Entry> dailyRecordsDiaEntryList = dailyRecordsEntryManager.dataServe(DataBaker.DirectoryInspector.getFilePath(DailyRecordsActivity.this, 1, 3));

                // View setup must run on the main thread, so the loaded lists are handed over here
                // once all four reads have returned.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The chart is built only if every series has at least one point. The
                        // record list is also nested inside this check, so if any series is empty
                        // the list stays unfilled and the no-results banner is left showing.
                        if (!dailyRecordsSysEntryList.isEmpty() && !dailyRecordsPulEntryList.isEmpty() && !dailyRecordsDiaEntryList.isEmpty()) {
                            LineChart lineChart = findViewById(R.id.dailyRecordsLineChart);
                            // The chart is display-only: description, taps, drags, pinch and
                            // double-tap zoom are all switched off.
                            lineChart.setDescription(null);
                            lineChart.setClickable(false);
                            lineChart.setPinchZoom(false);
                            lineChart.setHighlightPerDragEnabled(false);
                            lineChart.setHighlightPerTapEnabled(false);
                            lineChart.setDoubleTapToZoomEnabled(false);
                            lineChart.setDrawGridBackground(false);

                            // Points rise from the x axis over 1500 ms, slowing near the end
                            // (ease-out circular).
                            lineChart.animateY(1500, Easing.EaseOutCirc);

                            // Extra space in dp around the plot, in the order left, top, right,
                            // bottom.
                            lineChart.setExtraOffsets(16f, 24f, 24f, 16f);


                            YAxis leftAxis = lineChart.getAxisLeft();
                            leftAxis.setAxisLineWidth(1f);
                            leftAxis.setTextColor(getColor(R.color.secondary_color_black));
                            leftAxis.setTextSize(10f);
                            leftAxis.setGridColor(getColor(R.color.primary_border_color));


                            // Only the left y axis is shown; all three series share its scale.
                            lineChart.getAxisRight().setEnabled(false);

                            XAxis xAxis = lineChart.getXAxis();
                            xAxis.setAxisLineWidth(1f);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(getColor(R.color.secondary_color_black));
                            xAxis.setTextSize(10f);
                            xAxis.setGridColor(getColor(R.color.primary_border_color));

                            //dailyRecordsSysEntryList chart serve
                            LineDataSet dailyRecordsSysDataSet = new LineDataSet(dailyRecordsSysEntryList, "");
                            dailyRecordsSysDataSet.setColors(new int[]{getColor(R.color.primary_color_green)});
                            // A transparent value colour hides the number drawn beside each point,
                            // while the point circles stay visible.
                            dailyRecordsSysDataSet.setValueTextColor(getColor(R.color.primary_color_transparent));
                            dailyRecordsSysDataSet.setValueTextSize(10f);
                            dailyRecordsSysDataSet.setCircleColor(getColor(R.color.primary_color_green));
                            dailyRecordsSysDataSet.setCircleRadius(6f);
                            dailyRecordsSysDataSet.setCircleHoleColor(getColor(R.color.primary_color_white));
                            // Hole radius 3 inside a 6-radius circle draws each point as a
                            // white-centred ring of width 3.
                            dailyRecordsSysDataSet.setCircleHoleRadius(3f);
                            dailyRecordsSysDataSet.setLineWidth(2f);

                            //dailyRecordsPulEntryList chart serve
                            LineDataSet dailyRecordsPulDataSet = new LineDataSet(dailyRecordsPulEntryList, "");
                            // The pulse line uses a different black from its point circles
                            // (secondary vs neutral colour resource).
                            dailyRecordsPulDataSet.setColors(new int[]{getColor(R.color.secondary_color_black)});
                            dailyRecordsPulDataSet.setValueTextColor(getColor(R.color.primary_color_transparent));
                            dailyRecordsPulDataSet.setValueTextSize(10f);
                            dailyRecordsPulDataSet.setCircleColor(getColor(R.color.neutral_color_black));
                            dailyRecordsPulDataSet.setCircleRadius(6f);
                            dailyRecordsPulDataSet.setCircleHoleColor(getColor(R.color.primary_color_white));
                            dailyRecordsPulDataSet.setCircleHoleRadius(3f);
                            dailyRecordsPulDataSet.setLineWidth(2f);

                            //dailyRecordsDiaEntryList chart serve
                            LineDataSet dailyRecordsDiaDataSet = new LineDataSet(dailyRecordsDiaEntryList, "");
                            dailyRecordsDiaDataSet.setColors(new int[]{getColor(R.color.secondary_color_green)});
                            dailyRecordsDiaDataSet.setValueTextColor(getColor(R.color.primary_color_transparent));
                            dailyRecordsDiaDataSet.setValueTextSize(10f);
                            dailyRecordsDiaDataSet.setCircleColor(getColor(R.color.secondary_color_green));
                            dailyRecordsDiaDataSet.setCircleRadius(6f);
                            dailyRecordsDiaDataSet.setCircleHoleColor(getColor(R.color.primary_color_white));
                            dailyRecordsDiaDataSet.setCircleHoleRadius(3f);
                            dailyRecordsDiaDataSet.setLineWidth(2f);

                            // Data sets are drawn in insertion order, so diastolic is painted last
                            // and sits on top where lines overlap.
                            LineData dailyRecordsLineChartLineData = new LineData();
                            dailyRecordsLineChartLineData.addDataSet(dailyRecordsSysDataSet);
                            dailyRecordsLineChartLineData.addDataSet(dailyRecordsPulDataSet);
                            dailyRecordsLineChartLineData.addDataSet(dailyRecordsDiaDataSet);

                            // Highlighting is enabled on the data, but taps and drags were
                            // disabled on the chart above, so no highlight is triggered by touch.
                            dailyRecordsLineChartLineData.setHighlightEnabled(true);

                            lineChart.setData(dailyRecordsLineChartLineData);


                            // chart legend
                            List<LegendEntry> legendEntries = new ArrayList<>();
                            // A single custom entry with an empty label and a transparent colour
                            // replaces the automatic three-entry legend, which in effect leaves
                            // nothing visible.
                            legendEntries.add(new LegendEntry("", Legend.LegendForm.CIRCLE, Float.NaN, Float.NaN, null, getColor(R.color.primary_color_transparent)));
                            lineChart.getLegend().setCustom(legendEntries);
                            lineChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

                            // Forces a redraw so the newly assigned data is rendered.
                            lineChart.invalidate();


                            //dailyRecordsDTOList recycle view serve
                            if (!dailyRecordsDTOList.isEmpty()) {
                                // Hides the no-results banner only once records are known to
                                // exist.
                                UiToolkitManager.excludeNoResultBanner(DailyRecordsActivity.this, R.id.dailyRecordsNoResultsTextView);
                                RecyclerView dailyRecordsRecyclerViewAllRecords = findViewById(R.id.dailyRecordsRecyclerViewAllRecords);
                                LinearLayoutManager dailyRecordsRecyclerViewAllRecordsLayoutManager = new LinearLayoutManager(DailyRecordsActivity.this);
                                dailyRecordsRecyclerViewAllRecordsLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                dailyRecordsRecyclerViewAllRecords.setLayoutManager(dailyRecordsRecyclerViewAllRecordsLayoutManager);
                                // The adapter receives the raw list read from storage, and each of
                                // its elements becomes one row.
                                TimeViceAnalyseAdapter dailyRecordsRecyclerViewAllRecordsAdapter = new TimeViceAnalyseAdapter(dailyRecordsDTOList);
                                dailyRecordsRecyclerViewAllRecords.setAdapter(dailyRecordsRecyclerViewAllRecordsAdapter);
                                dailyRecordsRecyclerViewAllRecords.invalidate();
                            }
                        }


                        // The back button is wired here, inside the UI-thread callback, and not
                        // directly in onCreate.
                        ImageButton dailyRecordsImageButtonBack = findViewById(R.id.dailyRecordsImageButtonBack);

                        dailyRecordsImageButtonBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UiToolkitManager.ActivityManager.navigateToActivity(DailyRecordsActivity.this, UiToolkitManager.ActivityManager.getHomeActivity());
                            }
                        });

                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Navigates home on the back key and then still passes the event to the superclass, so
        // default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UiToolkitManager.ActivityManager.navigateToActivity(this, UiToolkitManager.ActivityManager.getHomeActivity());
        }
        return super.onKeyDown(keyCode, event);
    }
}
