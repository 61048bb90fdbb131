/*
 * DisposableModel subclass with no members; GradeWithdrawRecordCallback takes it as its owner
 * type.
 */
package com.obvadex.mine.model;

import com.obvadex.base.model.DisposableModel;

public final class GradeWithdrawRecordModel extends DisposableModel {

}
