/*
 * Shows weekly records as a line chart with three series plus a scrolling list of records.
 * onCreate prepares the edge-to-edge layout and starts a background thread that loads four lists
 * through DataBaker. That thread hands the lists to the UI thread, which styles and fills the
 * LineChart and, when records exist, attaches a TimeViceAnalyseAdapter to the RecyclerView. The
 * on-screen back button and the hardware back key both send the user to the activity returned by
 * getHomeActivity.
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

public class WeeklyRecordsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_weekly_records);
        // Pads the root view by the system-bar insets so content drawn edge to edge is not covered
        // by the status or navigation bar. Returning the insets unconsumed lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        UiToolkitManager.setStatusBarAndNavigationBarColor(
                WeeklyRecordsActivity.this,
                R.color.primary_color_white,
                R.color.primary_color_white
        );

        // The four file reads run off the main thread. Every view change is posted back through
        // runOnUiThread because views may only be touched on the UI thread.
        Thread payLoadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The record list goes through a raw-typed manager, so its element type is
                // unchecked here and is passed unchanged to the adapter.
                DataBaker.DataBakingManager dtoDataBakingManager = new DataBaker.DataBakingManager<>();
                DataBaker.DataBakingManager<Entry> entryDataBakingManager = new DataBaker.DataBakingManager<>();
                // The second argument to getFilePath is the same for all four reads. The third
                // picks the file: 0 gives the record list, 1 the sys entries, 2 the pul entries
                // and 3 the dia entries, matching how each list is used below.
                List weeklyRecordsDTOList = dtoDataBakingManager.dataServe(DataBaker.DirectoryInspector.getFilePath(WeeklyRecordsActivity.this, 2, 0));
                // One entry manager instance serves all three chart reads in turn.
                List<Entry> weeklyRecordsSysEntryList = entryDataBakingManager.dataServe(DataBaker.DirectoryInspector.getFilePath(WeeklyRecordsActivity.this, 2, 1));
                List<Entry> weeklyRecordsPulEntryList = entryDataBakingManager.dataServe(DataBaker.DirectoryInspector.getFilePath(WeeklyRecordsActivity.this, 2, 2));
                List<Entry> weeklyRecordsDiaEntryList = entryDataBakingManager.dataServe(DataBaker.DirectoryInspector.getFilePath(WeeklyRecordsActivity.this, 2, 3));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The chart is configured only when all three entry lists have data. If
                        // any one is empty, the chart is left untouched and the nested record-list
                        // block is skipped as well, even when records exist.
                        if (!weeklyRecordsSysEntryList.isEmpty() && !weeklyRecordsPulEntryList.isEmpty() && !weeklyRecordsDiaEntryList.isEmpty()) {
                            LineChart lineChart = findViewById(R.id.weeklyRecordsLineChart);
                            // A null description removes the default description label. The calls
                            // that follow turn off clicking, tap and drag highlighting, and
                            // double-tap zoom.
                            lineChart.setDescription(null);
                            lineChart.setClickable(false);
                            lineChart.setPinchZoom(false);
                            lineChart.setHighlightPerDragEnabled(false);
                            lineChart.setHighlightPerTapEnabled(false);
                            lineChart.setDoubleTapToZoomEnabled(false);
                            lineChart.setDrawGridBackground(false);
                            // Animates the Y values over 1500 ms. The extra offsets are left, top,
                            // right and bottom padding in dp.
                            lineChart.animateY(1500, Easing.EaseOutCirc);
                            lineChart.setExtraOffsets(16f, 24f, 24f, 16f);
                            YAxis yAxis = lineChart.getAxisLeft();
                            yAxis.setAxisLineWidth(1f);
                            yAxis.setTextColor(getColor(R.color.secondary_color_black));
                            yAxis.setTextSize(10f);
                            yAxis.setGridColor(getColor(R.color.primary_border_color));
                            // Only the left axis carries the value scale. The right axis is hidden
                            // so the scale is not drawn twice.
                            lineChart.getAxisRight().setEnabled(false);
                            XAxis xAxis = lineChart.getXAxis();
                            xAxis.setAxisLineWidth(1f);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(getColor(R.color.secondary_color_black));
                            xAxis.setTextSize(10f);
                            xAxis.setGridColor(getColor(R.color.primary_border_color));

                            // Each set gets an empty label because the legend is replaced by a
                            // custom entry below. Value text is drawn in a transparent color, so
                            // point values stay invisible while lines and dots show.
                            LineDataSet sysDataSet = new LineDataSet(weeklyRecordsSysEntryList, "");
                            sysDataSet.setColors(new int[]{getColor(R.color.primary_color_green)});
                            sysDataSet.setValueTextColor(getColor(R.color.primary_color_transparent));
                            sysDataSet.setValueTextSize(10f);
                            sysDataSet.setCircleColor(getColor(R.color.primary_color_green));
                            sysDataSet.setCircleRadius(6f);
                            sysDataSet.setCircleHoleColor(getColor(R.color.primary_color_white));
                            sysDataSet.setCircleHoleRadius(3f);
                            sysDataSet.setLineWidth(2f);

                            // Unlike the other two sets, pul draws its line and its circles in
                            // different colors: secondary_color_black for the line and
                            // neutral_color_black for the circles.
                            LineDataSet pulDataSet = new LineDataSet(weeklyRecordsPulEntryList, "");
                            pulDataSet.setColors(new int[]{getColor(R.color.secondary_color_black)});
                            pulDataSet.setValueTextColor(getColor(R.color.primary_color_transparent));
                            pulDataSet.setValueTextSize(10f);
                            pulDataSet.setCircleColor(getColor(R.color.neutral_color_black));
                            pulDataSet.setCircleRadius(6f);
                            pulDataSet.setCircleHoleColor(getColor(R.color.primary_color_white));
                            pulDataSet.setCircleHoleRadius(3f);
                            pulDataSet.setLineWidth(2f);

                            LineDataSet diaDataSet = new LineDataSet(weeklyRecordsDiaEntryList, "");
                            diaDataSet.setColors(new int[]{getColor(R.color.secondary_color_green)});
                            diaDataSet.setValueTextColor(getColor(R.color.primary_color_transparent));
                            diaDataSet.setValueTextSize(10f);
                            diaDataSet.setCircleColor(getColor(R.color.secondary_color_green));
                            diaDataSet.setCircleRadius(6f);
                            diaDataSet.setCircleHoleColor(getColor(R.color.primary_color_white));
                            diaDataSet.setCircleHoleRadius(3f);
                            diaDataSet.setLineWidth(2f);

                            // Sets are added in sys, pul, dia order, which fixes their index in
                            // the LineData. Highlighting is enabled on the data even though tap
                            // and drag highlighting are off on the chart.
                            LineData lineData = new LineData();
                            lineData.addDataSet(sysDataSet);
                            lineData.addDataSet(pulDataSet);
                            lineData.addDataSet(diaDataSet);
                            lineData.setHighlightEnabled(true);
                            lineChart.setData(lineData);

                            // setCustom replaces the legend built from the data sets with this
                            // single entry. Its empty label and transparent color show no key for
                            // any line.
                            List<LegendEntry> legendEntries = new ArrayList<>();
                            legendEntries.add(
                                    new LegendEntry(
                                            "",
                                            Legend.LegendForm.CIRCLE,
                                            Float.NaN,
                                            Float.NaN,
                                            null,
                                            getColor(R.color.primary_color_transparent)
                                    )
                            );
                            lineChart.getLegend().setCustom(legendEntries);
                            lineChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

                            // Forces a redraw so the newly set data and styling appear.
                            lineChart.invalidate();
                            // Runs only inside the chart branch, so the records appear only when
                            // all three entry lists were non-empty too. Otherwise the no-result
                            // banner stays in place.
                            if (!weeklyRecordsDTOList.isEmpty()) {
                                UiToolkitManager.excludeNoResultBanner(WeeklyRecordsActivity.this, R.id.weeklyRecordsNoResultsTextView);
                                RecyclerView recyclerView = findViewById(R.id.weeklyRecordsRecyclerViewAllRecords);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(WeeklyRecordsActivity.this);
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new TimeViceAnalyseAdapter(weeklyRecordsDTOList));
                                recyclerView.invalidate();
                            }
                        }
                        // The back listener is attached only after the background reads return,
                        // whether or not any data was found.
                        ImageButton imageButtonBack = findViewById(R.id.weeklyRecordsImageButtonBack);
                        imageButtonBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UiToolkitManager.ActivityManager.navigateToActivity(
                                        WeeklyRecordsActivity.this,
                                        UiToolkitManager.ActivityManager.getHomeActivity()
                                );
                            }
                        });
                    }
                });
            }
        });
        payLoadThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the user home. super.onKeyDown is still called for every key,
        // including back, so default key handling runs after the navigation call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UiToolkitManager.ActivityManager.navigateToActivity(
                    WeeklyRecordsActivity.this,
                    UiToolkitManager.ActivityManager.getHomeActivity()
            );
        }
        return super.onKeyDown(keyCode, event);
    }
}
