// Stand-in for Google Mobile Ads' client API (obfuscated name t5.vk).
package t5;

public class vk {}
