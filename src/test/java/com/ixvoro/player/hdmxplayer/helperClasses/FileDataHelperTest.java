/*
 * Checks FileDataHelper's size and duration text against fixed inputs.
 */
package com.ixvoro.player.hdmxplayer.helperClasses;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class FileDataHelperTest {

    @Test
    public void sizeUsesNoUnitForNothingThenTheLargest1024BasedUnit() {
        // A fixed locale keeps the decimal separator a point, so 1536 reads 1.5 and not 1,5.
        Locale.setDefault(Locale.US);
        assertEquals("0", FileDataHelper.getFileSize(0));
        assertEquals("512 B", FileDataHelper.getFileSize(512));
        assertEquals("1.5 KB", FileDataHelper.getFileSize(1536));
    }

    @Test
    public void durationShowsHoursOnlyFromOneHourUp() {
        // 3725000 ms is 3725 seconds: 1 hour, 2 minutes and 5 seconds.
        assertEquals("01:02:05", FileDataHelper.getFileDurationFormated(3_725_000));
    }
}
