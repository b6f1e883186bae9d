/*
 * Abstract fragment whose lateinit dialog controller must be assigned before it is read.
 */
package com.evnenor.gui.fragments

import androidx.fragment.app.Fragment

abstract class InsertObjectFragment : Fragment() {
    lateinit var dialogController: IInsertObjectDialogController
}
