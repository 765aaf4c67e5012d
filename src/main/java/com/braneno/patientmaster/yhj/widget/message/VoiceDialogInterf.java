/*
 * Three state callbacks that VoiceDialog implements to switch its recording prompt.
 */
package com.braneno.patientmaster.yhj.widget.message;

public interface VoiceDialogInterf {
    void tooLow();
    void recording();
    void canceling();
}
