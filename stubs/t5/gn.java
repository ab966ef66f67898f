// Stand-in for Google Mobile Ads' ad request parcel (obfuscated name t5.gn).
package t5;

public class gn {}
