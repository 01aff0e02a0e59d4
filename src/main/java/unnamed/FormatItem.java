package unnamed;

/**
 * One format of a video's stream map: its itag and the url that streams it, signature included.
 */
final class FormatItem {
	int itag;
	String url;
}
