/*
 * Holds shared public static settings: the activation request address, the version text, the title
 * used on message boxes such as the stop confirmation in LoadingDialog, brand and domain names,
 * and purchase, product, help, support and partner web addresses. None is final, so any
 * reassignment is seen by every later reader.
 */
package Activation;

public class All_Data {
	
	
	//activation
	
	public static String ToolUri="https://activation.vendor.example/activation-tool/pdf-extractor-activation.php?";
	public static String version=" 23.1";
	public static String messageboxtitle="Sample PDF Extractor Tool";
	public static int Lictype =3;
	public static String Brand="Sample";
	public static String domain ="vendor.example";
	public static String buyurl= "https://www.vendor.example/pdf-extract/purchase-now.php";
	public static String infourl= "https://www.vendor.example/pdf-extract/";
	public static String helpurl= "https://www.vendor.example/pdf-extract/how-it-works.html";
	public static String websiteurl="https://www.vendor.example/";
	public static String helpuri="http://messenger.providesupport.com/messenger/YOUR_ACCOUNT_ID.html";
	public static String pdfrecovery="https://www.partner.example/pdf-repair.html";
	
}
