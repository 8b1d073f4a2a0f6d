/* Stand-in for CameraX's ImageAnalysis: ready state, processor, output format and config. */
package analysis;

import imaging.OutputFormat;

public class ImageAnalyzer {
    public boolean ready;
    public Object processor;
    public OutputFormat outputFormat = OutputFormat.DEFAULT;
    public OutputFormat builtFormat;
    public Object currentConfig;

    public void reconfigure(Object config) {
        currentConfig = config;
        builtFormat = outputFormat;
    }
}
