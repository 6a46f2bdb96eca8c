package com.zalnetec.sdk.lib;

import android.content.DialogInterface;

import com.zalnetec.s.sdk.IDMPopListener;

final class PopClickListener
  implements DialogInterface.OnClickListener
{
  final SdkCore owner;
  private final IDMPopListener listener;

  PopClickListener(SdkCore paramInternalSdkCore, IDMPopListener paramInternalPopCallbackListener)
  {
    this.owner = paramInternalSdkCore;
    this.listener = paramInternalPopCallbackListener;
  }
  
  /**
   * -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. The neutral button is
   * ignored, and the listener must not be null for those two buttons.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case -1:
      this.listener.onPositiveClick();
      return;
    case -2:
    }
    this.listener.onNegativeClick();
  }
}
