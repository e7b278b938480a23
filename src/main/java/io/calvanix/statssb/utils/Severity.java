/*
 * Four severity levels, from INFO to DEBUG, with no fields or behavior.
 */
package io.calvanix.statssb.utils;

public enum Severity {
    INFO, WARNING, SEVERE, DEBUG
}
