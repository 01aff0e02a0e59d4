package unnamed;

/**
 * What a download carries beside its format: the url the host asked for and the video's title.
 */
final class DownloadOptions {
	String url;
	String title;
}
