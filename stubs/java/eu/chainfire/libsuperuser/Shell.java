/*
 * Stand-in for libsuperuser's Shell (not on Maven Central): Shell.SH runs a command with the system's sh and
 * returns its output lines.
 */
package eu.chainfire.libsuperuser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Shell {

    public static class SH {
        /** The command's standard output, line by line, or null when sh could not be run. */
        public static List<String> run(String command) {
            try {
                Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(false).start();
                List<String> lines = new ArrayList<>();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
                process.waitFor();
                return lines;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
