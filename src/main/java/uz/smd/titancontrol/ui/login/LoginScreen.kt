package uz.smd.titancontrol.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
        etLogin.addTextChangedListener(object : TextWatcher {
            // Typing a shortcut code into the login field signs in with a preset account
            override fun afterTextChanged(p0: Editable?) {
                if ("${binding.etLogin.text}" == "9998")
                    login("<DEMO_LOGIN>", "<DEMO_PASSWORD>")
                else if ("${binding.etLogin.text}" == "9999")
                    login("Test5555", "<TEST_PASSWORD_1>")
                else if ("${binding.etLogin.text}" == "9997")
                    login("Test6666", "<TEST_PASSWORD_2>")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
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
