/*
 * Builds the home screen: the window draws behind the system bars, the root view is padded back in
 * by their insets, both bars get the primary_color_white color, and three buttons open the other
 * screens. The two records buttons go through navigateToActivity, which finishes home, while the
 * premium button starts IapActivity and leaves home on the back stack.
 */
package com.evmeto.note.track.blood.pressure;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evmeto.note.track.blood.pressure.model.UiToolkitManager;
import com.pulse.note.track.blood.pressure.R;

public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_home);
        // Without this padding the content would sit under the bars that EdgeToEdge lets the
        // window draw behind; the insets are returned unconsumed, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        UiToolkitManager.setStatusBarAndNavigationBarColor(HomeActivity.this, R.color.primary_color_white, R.color.primary_color_white);

        //the records screens go back by opening home again; the premium screen just closes.
        findViewById(R.id.homeButtonDailyRecords).setOnClickListener(v -> UiToolkitManager.ActivityManager.navigateToActivity(HomeActivity.this, DailyRecordsActivity.class));
        findViewById(R.id.homeButtonWeeklyRecords).setOnClickListener(v -> UiToolkitManager.ActivityManager.navigateToActivity(HomeActivity.this, WeeklyRecordsActivity.class));
        findViewById(R.id.homeButtonPremium).setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, IapActivity.class)));
    }
}
