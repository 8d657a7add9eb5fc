/*
 * Reads text lines from a stream on its own thread, which the constructor starts, and passes each
 * line to the listener with "\n" appended. When reading ends, normally or by an exception, thread
 * is set to null. waitForFinish joins the thread while it runs, and returns at once if reading has
 * already ended.
 */
package name.mivitec.android.helper.stream;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LineReader implements Runnable
{
	BufferedReader reader;
    LineListener listener;
    Thread thread;
    
    public LineReader(InputStream in, LineListener l)
    {    	
    	reader = new BufferedReader(new InputStreamReader(in));
        listener = l;
        
        thread = new Thread(this);
        // NORM_PRIORITY + 4 is 9, one below MAX_PRIORITY.
        thread.setPriority(Thread.NORM_PRIORITY + 4);
        thread.start();
    }
    
    private byte[] buffer = new byte[1024];
    
    public void run()
    {
    	try {
    		String line = null;
    		while ((line = reader.readLine()) != null) listener.onLine(line + "\n");
        
    		thread = null;
    	} catch (NullPointerException e) {
    		thread = null;
    	} catch (Exception e)
    	{
    		// a closed descriptor ends reading quietly
    		String eMsg = e.getMessage();
    		if (eMsg == null || eMsg.indexOf("Bad file descriptor") == -1) e.printStackTrace();
    		thread = null;
    	}
    }
    
    public void waitForFinish() throws InterruptedException {
    	// The field is copied to a local because run may set it to null concurrently.
    	Thread t = thread;
    	if (t != null) t.join();
    }

}
