/* Stand-in for the camera plugin's analysis holder: the analyzer it configures. */
package analysis;

public class AnalyzerManager {
    public ImageAnalyzer analyzer;
}
