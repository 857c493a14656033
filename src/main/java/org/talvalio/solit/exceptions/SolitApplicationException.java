/*
 * Checked exception used to report data-layer failures such as an unparsable event time, with the
 * four usual constructors passing straight to Exception.
 */
package org.talvalio.solit.exceptions;

public class SolitApplicationException extends Exception {

    private static final long serialVersionUID = -1382852227567220987L;

    public SolitApplicationException() {}

    public SolitApplicationException(String message)  {
        super(message);
    }

    public SolitApplicationException(Throwable e)  {
        super(e);
    }

    public SolitApplicationException(String message, Throwable throwable)  {
        super(message, throwable);
    }
}
