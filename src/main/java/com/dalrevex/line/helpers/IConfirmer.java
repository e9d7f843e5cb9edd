/*
 * Yes and no callbacks passed to ActionResolver.showConfirm.
 */
package com.dalrevex.line.helpers;

public interface IConfirmer {
    public void yes();
    public void no();
}
