// Stand-in for Google Mobile Ads' empty ad loader (obfuscated name t5.on).
package t5;

public class on {}
