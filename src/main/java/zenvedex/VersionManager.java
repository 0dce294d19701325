/*
 * Reads the manifest attributes of the zenvedex package once, into a single static instance
 * created when the class loads, and exposes them through static getters that give an empty string
 * instead of null when an attribute is absent. The build date and year are parsed out of the
 * implementation version text.
 */
package zenvedex;

import zenvedex.locale.LocaleManager;

public class VersionManager {
	private static final VersionManager versionManager = new VersionManager();

	private String name = null;
	private String implementationTitle = null;
	private String implementationVendor = null;
	private String implementationVersion = null;
	private String specificationTitle = null;
	private String specificationVendor = null;
	private String specificationVersion = null;

	
	public VersionManager() {
		// Package.getPackage can return null; then every field stays null and the getters fall
		// back to empty strings.
		Package pkg = Package.getPackage("zenvedex");
		if (pkg != null) {
			System.out.println("in pkg != null");
			name = pkg.getName();
			implementationTitle = pkg.getImplementationTitle();
			implementationVendor = pkg.getImplementationVendor();
			implementationVersion = pkg.getImplementationVersion();
			specificationTitle = pkg.getSpecificationTitle();
			specificationVendor = pkg.getSpecificationVendor();
			specificationVersion = pkg.getSpecificationVersion();
		}
	}
	
	
	
	public static String getBuildVersion() {
		String result = "";
		String str = versionManager.implementationVersion;
		if (str == null) {
			System.out.println("Implementation Version is null in menifest.mf");
		} else {
			result = str.trim();
		}
		return result;
	}
	
	public static String getBuildNO() {
		return getBuildVersion();
	}
	
	/**
	 * Takes the text between the first ( and the first ) of the build version, splits it on commas
	 * and returns the first non-empty piece without #, trimmed: "5.4 (#301, rev-B)" gives "rev-B";
	 * without a proper pair of parentheses the result is empty.
	 */
	public static  String getBuildDate() {		
		String result = "";
		String version = getBuildVersion();
		if(version != null && version.length() > 0 ) {
			System.out.println(version);
			int beginIndex = version.indexOf("(");
			int endIndex = version.indexOf(")");
			if(beginIndex < 0 || endIndex <= beginIndex) {
				return result;
			}
			version = version.substring(beginIndex + 1, endIndex);
			String[] strArray = version.split(",");
			if(strArray != null && strArray.length > 0 ) {
				for(int i = 0 ; i < strArray.length; i++) {
					String tmpStr = strArray[i];
					if (tmpStr != null && tmpStr.length() > 0) {
						int sharpIndex = tmpStr.indexOf("#");
						if(sharpIndex == -1) {
							result =  tmpStr.trim();
							return result;
						}
					}
				}
			}		
		}
		
		return result;
	}
	
	/**
	 * Returns the first four characters of the build date, or an empty string when it is shorter.
	 */
	public static String getBuildYear() {
		String buildYear = null;
		String buildDate =  getBuildDate();
		if(buildDate != null && buildDate.length() >= 4) {
			 buildYear = buildDate.substring(0, 4);
			 return buildYear;
		}	
		return "";		
	}
	
	public static String getVersion() {
		String currentVersion = versionManager.specificationVersion;
		
		if (currentVersion == null) {
			System.out.println("Sepecification Version is null in menifest.mf");			
			return "";			
		}
		else {
			return currentVersion;
		}
	}	
	
	/**
	 * Chooses between two fixed vendor names by the locale manager's flag.
	 */
	public static String getCompanyName(){
		String companyName = null;
		boolean isDBMaker = LocaleManager.getIsDBMaker();
		if (isDBMaker) {
			companyName = "Vendor One Ltd";
		} else {
			companyName = "Vendor Two Corp";
		}
		return companyName;
	}
	
	public static  String getEmailAddress(){
		return "support@vendor.example";
	}
	
	
	public static void main(String[] args) {
	}
	
}
