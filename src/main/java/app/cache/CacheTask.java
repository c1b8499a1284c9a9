/*
 * A package-private Runnable whose run method does nothing when executed.
 */
package app.cache;

class CacheTask implements Runnable {
	@Override
	public void run() {
	}
}
