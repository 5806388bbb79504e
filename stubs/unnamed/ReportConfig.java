// Stand-in for the crash-reporting service's configuration (not rebuilt): nothing to configure.
package unnamed;

public class ReportConfig {
}
