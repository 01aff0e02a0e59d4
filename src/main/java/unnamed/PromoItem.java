package unnamed;

/**
 * Defaults describe a premium, uninstalled item that has never been shown.
 */
public final class PromoItem {

	public String title = "";
	public String url = "";
	public String img = "";
	String premium = "Y";
	public String description = "";
	String installed = "N";
	public int popupCount = 0;
	public String apkName = "";
	public String packageName = "";
	public String sdkVersion = "0";
	public String liveInGooglePlay = "N";
}
