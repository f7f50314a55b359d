/*
 * A pair of callbacks marking when work on a URL starts and when it finishes.
 */
package app.glide;

public interface StatusListener {

    void onStart(String url);


	void onFinish(String url);


}
