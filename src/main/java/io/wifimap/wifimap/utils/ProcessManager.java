package io.wifimap.wifimap.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the running processes from /proc: one entry per numeric directory, with its command line and resident
 * memory. Processes that end while being read are skipped.
 */
public class ProcessManager {

    public static class Process {
        public final int pid;
        public final String name;
        /** Resident memory in kB (VmRSS); 0 for kernel threads. */
        public final long memoryKb;

        public Process(int pid, String name, long memoryKb) {
            this.pid = pid;
            this.name = name;
            this.memoryKb = memoryKb;
        }
    }

    public static List<Process> getRunningProcesses() {
        List<Process> processes = new ArrayList<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return processes;
        }
        for (File dir : dirs) {
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try {
                processes.add(readProcess(dir));
            } catch (IOException gone) {
                // the process ended between the listing and the read
            }
        }
        return processes;
    }

    private static Process readProcess(File dir) throws IOException {
        String name = new String(Files.readAllBytes(new File(dir, "cmdline").toPath()), StandardCharsets.UTF_8);
        int end = name.indexOf('\0');
        name = end >= 0 ? name.substring(0, end) : name;
        long memoryKb = 0;
        BufferedReader status = new BufferedReader(new FileReader(new File(dir, "status")));
        try {
            String line;
            while ((line = status.readLine()) != null) {
                if (line.startsWith("Name:") && name.isEmpty()) {
                    name = line.substring(5).trim();
                } else if (line.startsWith("VmRSS:")) {
                    memoryKb = Long.parseLong(line.substring(6).replace("kB", "").trim());
                }
            }
        } finally {
            status.close();
        }
        return new Process(Integer.parseInt(dir.getName()), name, memoryKb);
    }
}
