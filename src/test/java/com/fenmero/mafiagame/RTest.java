/*
 * Packages the app's resources into an APK with aapt, dumps its resource table, and checks that
 * every field of every nested class of R appears in that dump with its id, type and name.
 */
package com.fenmero.mafiagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        // A nonzero aapt exit status fails the test before any dump is read.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.apk")
                .start().waitFor());
        String table = new String(new ProcessBuilder("aapt", "dump", "resources", "target/app.apk")
                .start().getInputStream().readAllBytes());
        for (Class<?> type : R.class.getClasses()) {
            for (Field id : type.getFields()) {
                // For example, id 0x7f020000 in R.drawable field icon gives 0x7f020000
                // com.fenmero.mafiagame:drawable/icon: with eight zero-padded hex digits.
                String line = String.format("0x%08x com.fenmero.mafiagame:%s/%s:",
                        id.getInt(null), type.getSimpleName(), id.getName());
                assertTrue(line, table.contains(line));
            }
        }
    }
}
