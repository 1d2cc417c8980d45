package com.quararen.base.been

class PreviewBean
