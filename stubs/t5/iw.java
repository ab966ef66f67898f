// Stand-in for Google Mobile Ads' adapter creator (obfuscated name t5.iw).
package t5;

public class iw {}
