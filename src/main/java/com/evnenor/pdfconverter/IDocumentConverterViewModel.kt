/*
 * A converter view model is started with convert and stopped with cancel. Its outcomes arrive
 * through mutable LiveData fields, not return values.
 */
package com.evnenor.pdfconverter

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData

interface IDocumentConverterViewModel {
    fun convert(path: String)
    fun cancel()
    val filePath: MutableLiveData<String>
    val fileName: MutableLiveData<String>
    val progress: MutableLiveData<Int>
    val finished: MutableLiveData<Boolean>
    val error: MutableLiveData<ErrorData>
    val completed: MutableLiveData<Boolean>
    val cancelled: MutableLiveData<Boolean>
}
