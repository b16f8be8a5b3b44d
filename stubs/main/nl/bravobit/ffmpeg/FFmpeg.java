// Stand-in for the FFmpeg library (no registry serves it): runs the machine's ffmpeg (Debian's
// ffmpeg package) with the given arguments off the main thread and reports to the handler on the
// main looper: onStart, onProgress for each output line, onSuccess or onFailure by exit status
// with the whole output, then onFinish.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;
    private Boolean supported;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    // Asks the machine's ffmpeg once; the answer holds for the process.
    public synchronized boolean isSupported() {
        if (supported == null) {
            try {
                Process p = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
                p.getInputStream().readAllBytes();
                supported = p.waitFor() == 0;
            } catch (Exception e) {
                supported = false;
            }
        }
        return supported;
    }

    public void execute(final String[] cmd, final ExecuteBinaryResponseHandler handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(handler::onStart);
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean ok;
            try {
                List<String> command = new ArrayList<>(Arrays.asList(cmd));
                command.add(0, "ffmpeg");
                Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
                p.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    final String message = line;
                    output.append(line).append('\n');
                    main.post(() -> handler.onProgress(message));
                }
                ok = p.waitFor() == 0;
            } catch (Exception e) {
                output.append(e);
                ok = false;
            }
            final boolean success = ok;
            final String message = output.toString();
            main.post(() -> {
                if (success) {
                    handler.onSuccess(message);
                } else {
                    handler.onFailure(message);
                }
                handler.onFinish();
            });
        }).start();
    }
}
