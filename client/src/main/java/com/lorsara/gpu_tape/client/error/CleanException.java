/*
 * Unchecked exception that RenderTargetMixin throws, keeping the original cause, when queuing a
 * render target for cleanup fails.
 */
package com.lorsara.gpu_tape.client.error;

public class CleanException extends IllegalStateException {
    public CleanException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
