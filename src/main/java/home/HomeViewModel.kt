/*
 * An empty ViewModel for the home screen, with no state or methods.
 */
package home

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()
