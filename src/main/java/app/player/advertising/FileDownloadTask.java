/*
 * Downloads one URL to a file path on an AsyncTask worker thread and reports the outcome as a
 * TaskResult. download opens an HTTP connection and rejects any status but 200. It then copies the
 * body in 1024-byte chunks to the destination file. A malformed URL or an I/O failure is printed
 * and falls through to a generic error result. onPostExecute ignores the result.
 */
package app.player.advertising;

import android.content.Context;
import android.os.AsyncTask;

import player.metrics.ResourceStrings;
import player.coreupdate.TaskResult;
import app.support.io.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class FileDownloadTask extends AsyncTask<Void, Void, TaskResult> {
    public String url;
    public String destinationPath;
    public Context context;

    public FileDownloadTask(String url, String destinationPath, Context context) {
        this.url = url;
        this.destinationPath = destinationPath;
        this.context = context;
    }

    public final TaskResult download() {
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        TaskResult result;
        try {
            connection = (HttpURLConnection)(new URL(this.url)).openConnection();
            connection.connect();
            // Any other status, such as 204 or 404, returns code 1 with a localized message built
            // from the status code and reason phrase.
            if (connection.getResponseCode() != 200) {
                result = new TaskResult(1, this.context.getString(ResourceStrings.file_download_invalid_http_response, connection.getResponseCode(), connection.getResponseMessage()));
                return result;
            }

            inputStream = new BufferedInputStream(connection.getInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(this.destinationPath));
            byte[] buffer = new byte[1024];

            while(true) {
                int bytesRead;
                // A read of zero or fewer bytes ends the copy (-1 marks end of stream) and returns
                // code -1 with an empty message.
                if ((bytesRead = inputStream.read(buffer)) <= 0) {
                    result = new TaskResult(-1, "");
                    return result;
                }

                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

            StreamUtils.closeAll(new Closeable[]{outputStream, inputStream});
        }

        // Reached only after a caught MalformedURLException or IOException; other exceptions
        // propagate. Returns code 2.
        result = new TaskResult(2, this.context.getString(ResourceStrings.file_download_error));
        return result;
    }

    /**
     * AsyncTask calls this off the main thread.
     */
    public final TaskResult doInBackground(Void... params) {
        return this.download();
    }

    public final void onPostExecute(TaskResult result) {
    }
}
