/*
 * Downloads one HTTPS URL into a file on a background thread, reporting whole percentages and then
 * success or failure to the callback. onPreExecute takes a partial wake lock. doInBackground
 * returns null on success or an error text on failure. onPostExecute releases the lock, notifies
 * the observer and calls the callback, deleting the file on failure. On cancellation, onCancelled
 * runs instead: it releases the lock and deletes the partial file.
 */
package com.evnenor.sources.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.evnenor.sources.SourcesContextProvider;
import com.evnenor.sources.interfaces.IDownloadCallback;
import com.evnenor.utility.RestUtility;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import unnamed.NullPointerStringThrower;

public class DownloadTask extends AsyncTask<String, Integer, String>
{
	public PowerManager.WakeLock wakeLock;
	public File file;
	public final IDownloadCallback callback;
	public final FinishObserver observer;
	public final String authToken;

	public DownloadTask(File file, IDownloadCallback callback, FinishObserver observer, String authToken) {
		this.file = file;
		this.callback = callback;
		this.observer = observer;
		this.authToken = authToken;
	}

	/**
	 * The bearer header is added only when a token was given; a null token leaves the request
	 * without authorization.
	 */
	public final void applyAuthHeader(HttpsURLConnection connection) {
		if (authToken != null) {
			connection.setRequestProperty("Authorization", "Bearer " + authToken);
		}
	}
	public void deleteFile()
	{
		// Removes a partial or failed download; the result of delete is ignored.
		if (file != null && file.exists())
		{
			file.delete();
		}
	}

	@Override
	public String doInBackground(String... paths)
	{
		HttpsURLConnection connection = null;
		InputStream input = null;
		OutputStream output = null;
		try
		{
            // Only the first argument is used; a bad or missing URL throws, and the catch turns
            // that into an error string.
            final URL url = new URL(paths[0]);
            connection = openConnection(url);
            applySslSocketFactory(connection);
            applyAuthHeader(connection);
			connection.connect();

			// expect HTTP 200 OK, so we don't mistakenly download error report instead of the file
			if (connection.getResponseCode() != HttpsURLConnection.HTTP_OK)
			{
				// A non-200 reply becomes a message such as "Server returned HTTP 404 Not Found",
				// which onPostExecute treats as a failure.
				return "Server returned HTTP " + connection.getResponseCode() + " "
						+ connection.getResponseMessage();
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();

			// download the file
			input = connection.getInputStream();

			File parentFile = file.getParentFile();
			// Missing parent directories are created before the output stream opens the file.
			if (!parentFile.exists())
			{
				parentFile.mkdirs();
			}
			output = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);

			byte data[] = new byte[1024];
			long total = 0;
			int count = 0;
			int oldProgress = 0;

			// Reads in 1 KB chunks until the end of the stream, writing each chunk after any
			// progress update.
			while ((count = input.read(data)) != -1)
			{
				// stop if the task was cancelled
				if (isCancelled())
				{
					input.close();
					// After cancel, onCancelled runs instead of onPostExecute; the finally block
					// still closes both streams.
					return null;
				}

				total += count;
				// publishing the progress....
				int progress = 0;
				// A percentage is computed only when the length is known, e.g. 51200 of 102400
				// bytes gives 50. With a length of -1, progress stays 0 and is never published.
				if (fileLength > 0)
				{
					progress = (int) (total * 100 / fileLength);
				}

				// Publishes only when the value changes, so each percentage goes out once rather
				// than once per chunk.
				if (oldProgress != progress)
				{
					publishProgress(progress);
					oldProgress = progress;
				}

				output.write(data, 0, count);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure becomes its text as the result, which reaches the caller through
			// onDownloadFail.
			return e.toString();
		}
		finally
		{
			// Close errors are ignored, so the result already chosen stands and disconnect still
			// runs.
			try
			{
				if (output != null)
				{
					output.close();
				}
				if (input != null)
				{
					input.close();
				}
			}
			catch (IOException ignored)
			{
			}

			if (connection != null)
			{
				connection.disconnect();
			}
		}
		return null;
	}

	public HttpsURLConnection openConnection(URL url) throws IOException {
		if (url != null) {
			// The instrumented connection is cast to HTTPS; a plain HTTP URL fails the cast and is
			// reported as an error.
			return (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
		}
		// A null URL is passed to NullPointerStringThrower with a message instead of opening a
		// connection.
		NullPointerStringThrower.throwNullPointer("URL is null");
		return null;
	}

	public final SSLSocketFactory createSslSocketFactory() {
		try {
			final SSLContext sslContext = RestUtility.createTlsContext();
			RestUtility.initTrustManager(sslContext);
			return RestUtility.wrapWithTls(sslContext.getSocketFactory());
		} catch (Exception ex) {
			// Any setup error yields null, and applySslSocketFactory then keeps the connection's
			// default factory.
			return null;
		}
	}

	@Override
	public void onPostExecute(String result)
	{
		if (wakeLock != null)
		{
			// Released first, so a callback that throws cannot leave the lock held.
			wakeLock.release();
		}

		if (observer != null)
		{
			// An observer such as DownloadService drops this task from its list.
			observer.onTaskFinished(this);
		}

		if (result == null)
		{
			if (callback != null)
			{
				callback.onDownloadSuccess(file);
			}

		}
		else
		{
			// Any non-null result means failure, so the partial file is removed before reporting.
			deleteFile();

			if (callback != null)
			{
				callback.onDownloadFail(result);
			}

		}
	}

	@Override
	public void onProgressUpdate(Integer... values)
	{
		super.onProgressUpdate(values);

		// Progress that arrives after cancel is not forwarded.
		if (callback != null && !isCancelled())
		{
			callback.onProgress(values[0]);
		}
	}

	public final void applySslSocketFactory(HttpsURLConnection connection) {
		final SSLSocketFactory sslSocketFactory = createSslSocketFactory();
		if (sslSocketFactory != null) {
			connection.setSSLSocketFactory(sslSocketFactory);
		}
	}

	@Override
	public void onCancelled()
	{
		super.onCancelled();

		if (wakeLock != null)
		{
			wakeLock.release();
		}
		deleteFile();
	}

	@Override
	public void onPreExecute()
	{
		super.onPreExecute();
		// take CPU lock to prevent CPU from going off if the user
		// presses the power button during download
		PowerManager pm = (PowerManager) SourcesContextProvider.getContext().getSystemService(Context.POWER_SERVICE);
		// The lock is released in onPostExecute or onCancelled, whichever runs.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
		wakeLock.acquire();
	}

	public interface FinishObserver
	{
		void onTaskFinished(DownloadTask task);
	}
}
