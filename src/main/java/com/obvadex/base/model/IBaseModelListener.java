package com.obvadex.base.model;

/**
 * Marker for listeners that a model keeps.
 */
public interface IBaseModelListener {
}
