/*
 * Holds a reading's time text and three integer values, fixed at construction. Lists of it are
 * stored with Java serialization; because no serialVersionUID is declared, changing its fields
 * changes the computed id, and files written before the change then fail to read.
 */
package com.evmeto.note.track.blood.pressure.model;

import java.io.Serializable;

//One blood-pressure reading, as the records lists hold it.
public class TimeViceAnalyseDTO implements Serializable {
    private final String time;
    private final int systolic;
    private final int diastolic;
    private final int pulse;

    public TimeViceAnalyseDTO(String time, int systolic, int diastolic, int pulse) {
        this.time = time;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
    }

    public String getTime() {
        return time;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getPulse() {
        return pulse;
    }
}
