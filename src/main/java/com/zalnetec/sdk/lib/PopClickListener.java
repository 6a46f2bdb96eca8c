package com.zalnetec.sdk.lib;

import android.content.DialogInterface;

import com.zalnetec.s.sdk.IDMPopListener;

final class PopClickListener
  implements DialogInterface.OnClickListener
{
  final SdkCore owner;
  private final IDMPopListener listener;

  PopClickListener(SdkCore paramSdkCore, IDMPopListener paramIDMPopListener)
  {
    this.owner = paramSdkCore;
    this.listener = paramIDMPopListener;
  }
  
  /**
   * The neutral button is ignored, and the listener must not be null for the other two buttons.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case DialogInterface.BUTTON_POSITIVE:
      this.listener.onPositiveClick();
      return;
    case DialogInterface.BUTTON_NEGATIVE:
    }
    this.listener.onNegativeClick();
  }
}
