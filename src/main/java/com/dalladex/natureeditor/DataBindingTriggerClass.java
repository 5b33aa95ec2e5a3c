/*
 * Marks the module for the data binding library with a build-info annotation.
 */
package com.dalladex.natureeditor;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
