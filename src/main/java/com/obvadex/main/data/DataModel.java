/*
 * Adds no members; all behaviour comes from DisposableModel.
 */
package com.obvadex.main.data;

import com.obvadex.base.model.DisposableModel;

public final class DataModel extends DisposableModel {
}
