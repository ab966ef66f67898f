// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (obfuscated x7.k0_2): type only.
package x7;

public class k0_2 {}
