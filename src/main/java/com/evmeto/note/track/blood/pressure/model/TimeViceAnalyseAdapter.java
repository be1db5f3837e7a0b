/*
 * Shows readings in a RecyclerView, one row each, with the time on one line and the pressures and
 * pulse on the other. The adapter keeps the list it was given rather than a copy, so the rows and
 * the item count follow that list, and changes to it appear only after a notify call.
 */
package com.evmeto.note.track.blood.pressure.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pulse.note.track.blood.pressure.R;

import java.util.List;

public class TimeViceAnalyseAdapter extends RecyclerView.Adapter<TimeViceAnalyseAdapter.TimeViceAnalyseViewHolder> {
    private final List<TimeViceAnalyseDTO> recordList;

    public TimeViceAnalyseAdapter(List<TimeViceAnalyseDTO> recordList) {
        this.recordList = recordList;
    }

    @NonNull
    @Override
    public TimeViceAnalyseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_vice_analyse, parent, false);
        return new TimeViceAnalyseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViceAnalyseViewHolder holder, int position) {
        TimeViceAnalyseDTO record = recordList.get(position);
        holder.textViewTime.setText(record.getTime());
        // A reading of 120 over 80 with pulse 72 shows as "120/80 mmHg  72 bpm", with two spaces
        // before the pulse.
        holder.textViewValues.setText(record.getSystolic() + "/" + record.getDiastolic() + " mmHg  " + record.getPulse() + " bpm");
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    static class TimeViceAnalyseViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTime;
        TextView textViewValues;

        public TimeViceAnalyseViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTime = itemView.findViewById(R.id.timeViceAnalyseTextViewTime);
            textViewValues = itemView.findViewById(R.id.timeViceAnalyseTextViewValues);
        }
    }
}
