package com.quararen.base.been

class OwnAdressBean
