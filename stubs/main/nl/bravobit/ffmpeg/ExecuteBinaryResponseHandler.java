// Stand-in for the FFmpeg library's callback class (no registry serves that library): the
// callbacks FFmpeg.execute reports to, each empty until a caller overrides it.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
