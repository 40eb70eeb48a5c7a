package uz.smd.titancontrol.ui.login

import android.os.Bundle
import android.view.View
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenLoginBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class LoginScreen : Hilt_LoginScreen<ScreenLoginBinding, MainViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
    }

    private fun handleClick() = with(binding) {
        btnLogin.setOnClickListener {
            YandexMetrica.reportEvent("Вход - нажатие на кнопку войти")
            login("${binding.etLogin.text}", "${binding.etPassword.text}")
        }
    }

    private fun login(login: String, password: String) {
        if (login.isBlank()) {
            YandexMetrica.reportEvent("Вход - Ошибка", "неверный логин")
            binding.etLogin.error = "неверный логин"
        } else if (password.isBlank()) {
            YandexMetrica.reportEvent("Вход - Ошибка", "неверный пароль")
            binding.etPassword.error = "неверный пароль"
        } else {
            viewModel.login(login, password)
        }
    }

    private fun initView() = with(binding) {
        imgLogo.load(R.drawable.img_logo)
        imgBg.load(R.drawable.img_bg_gradient_purple)
    }
}
