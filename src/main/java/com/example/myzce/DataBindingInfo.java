package com.example.myzce;

import androidx.databinding.BindingBuildInfo;

/**
*@BindingBuildInfo for data binding. 
*<p>
*This class does not have anything, only the annotation.
*/
@BindingBuildInfo
public class DataBindingInfo {
}
