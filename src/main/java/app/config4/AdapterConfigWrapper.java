/*
 * Builds a BytePipe by passing a StreamSource's input and output streams to the superclass
 * constructor.
 */
package app.config4;

import app.di9.StreamSource;
import stream.transfer.BytePipe;

final class AdapterConfigWrapper extends BytePipe {

    public AdapterConfigWrapper(StreamSource streamSource) {
        super(streamSource.getInput(), streamSource.getOutput());
    }
}
