package com.ralvevia.dmngapp.databinding;

// Marks the audio toggle's checked state dirty and schedules a rebind.
class RebindCallback
        implements android.a.h {


    final FragmentSettingsBinding binding;
    RebindCallback(FragmentSettingsBinding binding) {
        this.binding = binding;
    }
    @Override
    public void a() {
        synchronized(this) {
            // Only the 0xc000 block, which sets audioMeterLayout visibility, reads 0x4000.
            binding.pendingDirtyFlags |= 0x4000L;
        }
        binding.f();
    }
}
